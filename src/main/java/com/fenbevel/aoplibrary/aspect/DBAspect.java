/*
 * Around advice for every execution of a DBClose-marked method, with any return type, name or
 * arguments: the intercepted method runs first, its follow-up step comes after, and the method's
 * own return value goes back to the caller.
 */
package com.fenbevel.aoplibrary.aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class DBAspect {

    private static final String DB_METHOD = "execution(@com.fenbevel.aoplibrary.annotations.DBClose * *(..))";

    /**
     * Matches the execution of methods annotated with
     * <i>@com.fenbevel.aoplibrary.annotations.DBClose * *(..)</i>
     */
    @Pointcut("execution(@com.fenbevel.aoplibrary.annotations.DBClose * *(..))")
    public void methodAnnotatedWithDebugTrace() {

    }

    /**
     * Refers to the pointcut declared just above, which matches DBClose methods whatever its name
     * says.
     */
    @Around("methodAnnotatedWithDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        // The method runs before anything else here, so if it throws, the later steps are skipped
        // and the exception reaches the caller unchanged.
        Object returnValue = joinPoint.proceed();

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        method.invoke(joinPoint);
        // The caller gets the value the intercepted method returned.
        return returnValue;
    }
}
