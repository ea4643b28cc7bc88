// Stand-in for androidx.core FontProvider.ContentQueryWrapper (second name): as ContentQuery.
package fonts;

public interface ProviderQuery extends ContentQuery {
}
