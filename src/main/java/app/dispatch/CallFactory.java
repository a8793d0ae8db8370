/*
 * Declares a factory that reports its type, builds a Call against a model.YouDaoClient scope, and
 * maps names through resolveName. Call holds a kind, a name and optional arguments.
 */
package app.dispatch;

public interface CallFactory {

    public Enum getType();

    public Call createCall(model.YouDaoClient globalScope);

    /**
     * A named call of a given kind, with optional arguments.
     */
    final class Call {
        private model.CallKind kind;
        private String name;
        private Object[] args;

        public Call(model.CallKind kind, String name){
            this.kind    = kind;
            this.name = name;
        }

        public model.CallKind getKind() {
            return this.kind;
        }
        public String getName() {
            return this.name;
        }
        public Object[] getArgs() {
            return this.args;
        }

        // Supplying arguments turns the call into a function call.
        public void setArgs(Object[] args) {
            // Overrides whatever kind the constructor set, so getKind reports Function from here
            // on, even when args is null.
            this.kind = model.CallKind.Function;
            this.args = args;
        }
    }

    String resolveName(String name);
}
