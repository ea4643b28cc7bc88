// Stand-in for androidx.core FontProvider.ContentQueryWrapper (second name): as ContentQuery.
package fontprovider;

public interface ProviderQuery extends ContentQuery {
}
