/*
 * Generic single-method contract; width and height give the size asked for.
 */
package unnamed;

/**
 * Loads a model of type M into a result of type T at the given size.
 */
public interface ModelLoader<M, T> {
    LoadResult<T> load(M model, int width, int height);
}
