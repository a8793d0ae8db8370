/*
 * Declares a single predicate that decides whether a value passes, checked on behalf of a given
 * CallFactory.
 */
package app.dispatch;

public interface CallFilter {

    /**
     * Decides whether the given value passes this filter.
     *
     * @param filterValue the value to check.
     * @param factory   the factory the check is made for.
     * @return {@code true} if the value is accepted; otherwise {@code false}.
     */
    boolean accepts(Object filterValue, CallFactory factory);
}
