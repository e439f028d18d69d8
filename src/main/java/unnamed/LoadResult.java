package unnamed;

/**
 * What a ModelLoader gives back for one model.
 */
public interface LoadResult<T> {
}
