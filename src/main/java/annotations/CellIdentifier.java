/*
 * Cell key interface that restates toString, hashCode and equals from Object.
 */
package annotations;

public interface CellIdentifier {

    public abstract String toString();

    @Override
    public int hashCode();

    @Override
    public boolean equals(Object obj);

}
