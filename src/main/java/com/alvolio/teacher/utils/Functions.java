package com.alvolio.teacher.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks a host (activity) hands to a fragment. Each function is stored under a key; the key
 * used here is the simple class name of the parameter it takes, and every function also has a
 * kind name ("FUNCTION_HAS_PARAM_NO_RESULT" for one parameter and no result).
 * {@link #invokeFunc(String, Object)} calls the function stored under that key, or else the one
 * of that kind registered for the parameter's class.
 */
public class Functions {

    /**
     * Raw type, so functions of any Param share one map.
     */
    private final Map<String, FunctionWithParamNoResult> mFunctionWithParamNoResult = new HashMap<>();

    /**
     * A function with one parameter and no result.
     */
    public static abstract class FunctionWithParamNoResult<Param> {
        public final String mFunctionName;

        public FunctionWithParamNoResult(String functionName) {
            mFunctionName = functionName;
        }

        public abstract void function(Param param);
    }

    public Functions addFunction(String key, FunctionWithParamNoResult function) {
        // A later function under the same key replaces the earlier one.
        mFunctionWithParamNoResult.put(key, function);
        return this;
    }

    /**
     * @throws FunctionException when no function fits
     */
    @SuppressWarnings("unchecked")
    public <Param> void invokeFunc(String funcName, Param param) throws FunctionException {
        // Exact key first. Otherwise the parameter's simple class name, e.g. "LineDrawEvent", is
        // tried, and is used only if that function's name equals funcName.
        FunctionWithParamNoResult function = mFunctionWithParamNoResult.get(funcName);
        if (function == null && param != null) {
            FunctionWithParamNoResult byParam = mFunctionWithParamNoResult.get(param.getClass().getSimpleName());
            if (byParam != null && funcName.equals(byParam.mFunctionName)) {
                function = byParam;
            }
        }
        if (function == null) {
            throw new FunctionException("has no function " + funcName);
        }
        // Unchecked: a function written for another Param type throws ClassCastException here.
        function.function(param);
    }
}
