package unnamed;

/**
 * A part that RequestDispatcher is built with.
 */
public interface RequestCache {
}
