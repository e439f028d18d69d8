/*
 * A contract for anything that can report a single integer size.
 */
package unnamed;

public interface SizeProvider {
    public int getSize();
}
