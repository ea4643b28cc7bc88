// Stand-in for Facebook Audience Network com.facebook.ads.Ad: an ad that listeners are told about.
package com.facebook.ads;

public interface Ad {
}
