package com.zalnevex.plugin;

/** Stand-in for the PYW platform SDK's plug-in executor: only its callback type. */
public final class PYWPluginExecutor {

	public interface executeCallback {

		void onExecutionSuccess(Object result);

		void onExecutionFailure(int failCode, String msg);
	}
}
