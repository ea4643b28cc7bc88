// Stand-in for Glide com.bumptech.glide.request.RequestOptions: a free-standing set of request options.
package E1;

public class f_2 extends a_2 {
}
