/*
 * Wraps annotated methods with AspectJ around advice: methods marked TestAnnitaion go through
 * aroundtest, which records their return value, and methods marked PermissionAnnotation go through
 * aroundPermission before they run unchanged.
 */
package com.jc.xyk.aspectj;

import com.jc.xyk.annotation.PermissionAnnotation;
import com.jc.xyk.app.MApplication;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PermissionAspectj {

    Object lastResult = null;

    /**
     * Matches the execution of any method carrying TestAnnitaion, whatever its name, return type
     * or parameters.
     */
    @Pointcut("execution(@com.jc.xyk.annotation.TestAnnitaion  * *(..))")
    public void executionPermission() {

    }

    /**
     * Runs methods marked with TestAnnitaion unchanged and returns their result as is. The last
     * result is also kept in lastResult.
     */
    @Around("executionPermission()")
    public Object aroundtest(ProceedingJoinPoint joinPoint) throws Throwable {
        lastResult = joinPoint.proceed();
        return lastResult;
    }

    @Around("execution(@com.jc.xyk.annotation.PermissionAnnotation * *(..))")
    public Object aroundPermission(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // The pointcut only matches methods carrying this annotation, so getAnnotation finds it
        // here.
        PermissionAnnotation aspectJAnnotation = signature.getMethod().getAnnotation(PermissionAnnotation.class);
        aspectJAnnotation.value();
        new RxPermissions(MApplication.APP.mReceptionActivity);
        // Exceptions thrown by the advised method pass through unchanged.
        return joinPoint.proceed();
    }

}
