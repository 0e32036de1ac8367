/*
 * Times each execution of a DebugTrace-marked method or constructor and logs how long it took. One
 * around advice covers both pointcuts: it reads the class and member names from the signature,
 * runs the member between StopWatch start and stop, and looks up the annotation's lever. It then
 * passes the level, the class's simple name as tag, and a message from buildLogMessage to
 * DebugLog. The member's result is returned as is.
 */
package com.fenbevel.aoplibrary.aspect;

import com.fenbevel.aoplibrary.annotations.DebugTrace;
import com.fenbevel.aoplibrary.util.DebugLog;
import com.fenbevel.aoplibrary.util.StopWatch;
import com.fenbevel.utils.LogLevel;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * AOP Inject
 */
@Aspect
public class TraceAspect {

    /**
     * Matches any DebugTrace method, whatever its return type, name or parameters.
     */
    private static final String POINTCUT_METHOD =
            "execution(@com.fenbevel.aoplibrary.annotations.DebugTrace * *(..))";

    /**
     * The new pattern matches constructor executions rather than methods.
     */
    private static final String POINTCUT_CONSTRUCTOR =
            "execution(@com.fenbevel.aoplibrary.annotations.DebugTrace *.new(..))";

    /**
     * Matches the execution of methods annotated with
     * <i>@com.fenbevel.aoplibrary.annotations.DebugTrace * *(..)</i>
     */
    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithDebugTrace() {
    }

    /**
     * Matches the execution of constructors annotated with
     * <i>@com.fenbevel.aoplibrary.annotations.DebugTrace *.new(..)</i>
     */
    @Pointcut(POINTCUT_CONSTRUCTOR)
    public void constructorAnnotatedDebugTrace() {
    }

    /**
     * Both pointcuts share this advice, so it must handle method and constructor signatures alike.
     */
    @Around("methodAnnotatedWithDebugTrace() || constructorAnnotatedDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        // CodeSignature is the common supertype of MethodSignature and ConstructorSignature, so
        // this cast holds for both pointcuts.
        CodeSignature methodSignature = (CodeSignature) joinPoint.getSignature();

        // The simple class name becomes the log tag further down.
        String className = methodSignature.getDeclaringType().getSimpleName();

        String methodName = methodSignature.getName();

        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        // If proceed throws, the watch is never stopped and nothing is logged, so only normal
        // returns produce a timing line.
        Object result = joinPoint.proceed();
        stopWatch.stop();

        // Same default as the annotation's lever, used when no annotation is found reflectively.
        LogLevel lever = LogLevel.DEBUG;
        //Get DebugTrace Annotation
        DebugTrace debugTrace = methodSignature instanceof MethodSignature
                ? ((MethodSignature) methodSignature).getMethod().getAnnotation(DebugTrace.class)
                : (DebugTrace) ((ConstructorSignature) methodSignature).getConstructor().getAnnotation(DebugTrace.class);
        if (debugTrace != null) {
            lever = debugTrace.lever();
        }

        DebugLog.log(lever,
                className,
                buildLogMessage(methodName, stopWatch.getTotalTimeMillis())
        );
        return result;
    }

    /**
     * 输出方法执行耗时的日志
     *
     * @param methodName         执行的方法名称
     * @param methodDuration     方法执行的时间
     */
    private static String buildLogMessage(String methodName, long methodDuration) {
        // For methodName "load" and 12 ms the result is "myLogUtil --> load --> [12ms]".
        StringBuilder message = new StringBuilder();
        message.append("myLogUtil --> ");
        message.append(methodName);
        message.append(" --> ");
        message.append("[");
        message.append(methodDuration);
        message.append("ms");
        message.append("]");
        return message.toString();
    }
}
