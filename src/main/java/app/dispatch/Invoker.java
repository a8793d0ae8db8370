/*
 * Declares one operation: invoke acts on an entity using a CallFactory.
 */
package app.dispatch;

public interface Invoker {

    public void invoke(Object entity, CallFactory factory);
}
