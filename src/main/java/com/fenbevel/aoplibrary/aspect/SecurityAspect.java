package com.fenbevel.aoplibrary.aspect;

import com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation;
import com.fenbevel.aoplibrary.util.SecurityCheckManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SecurityAspect {

    public static final String TAG="SecurityAspect";

    /**
     * Matches the execution of public methods annotated with
     * <i>@com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation</i> and binds the annotation.
     */
    @Pointcut("execution(@com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation public * *..*.*(..)) && @annotation(ann)")
    public void checkPermission(SecurityCheckAnnotation ann) {
    }

    /**
     * Declared void, so the advised method's return value is dropped. The body runs only when the
     * permission is already granted; otherwise the call is skipped silently.
     */
    @Around("checkPermission(securityCheckAnnotation)")
    public void check(ProceedingJoinPoint joinPoint, SecurityCheckAnnotation securityCheckAnnotation) throws Throwable {
        // SecurityCheckManager.createInstance must have run first, or getInstance returns null
        // here.
        String neededPermission = securityCheckAnnotation.declaredPermission();
        //Get manager class object
        SecurityCheckManager manager = SecurityCheckManager.getInstance();
        //Check whether permission is registered, register status 0 means the permission has been registered by the user
        boolean checkPermission = manager.checkPermission(neededPermission);
        if (checkPermission) {
            //Open the original method; what it throws reaches the caller as it would without the check
            joinPoint.proceed();
        }
    }

}
