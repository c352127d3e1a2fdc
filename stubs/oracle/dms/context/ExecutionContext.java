/*
 * Stand-in for Oracle DMS (oracle.dms.context), which can't be had: the calling thread's
 * execution context.
 */
package oracle.dms.context;

public class ExecutionContext {

	private static final ThreadLocal<ExecutionContext> CONTEXT = ThreadLocal.withInitial(ExecutionContext::new);

	public static ExecutionContext get() {
		return CONTEXT.get();
	}
}
