/*
 * Runs the startup steps from InitActionForm in three phases. A static block sorts the constants
 * into three lists by ActionType, keeping declaration order. init first runs core no-IO steps one
 * after another on the calling thread and records initTimeMillis. It then runs core IO steps on a
 * pool and blocks for up to 10 seconds. Finally it hands the normal IO steps to a second pool and
 * returns without waiting. Two flags make each phase run at most once.
 */
package com.brasabex.bishe.start.init;

import com.brasabex.bishe.common.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 核心IO在线程池中执行并等待完成
 * 普通业务IO异步执行，不等待
 */
public class InitManager {
    
    public static final String TAG = "App_init";
    
    private static class InstanceHolder {
        public static final InitManager INSTANCE = new InitManager();
    }
    
    public synchronized static InitManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * For example, 4 processors give 9 threads. Each pool uses the smaller of this value and its
     * list size.
     */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    
    /*
     * 核心无IO初始化完成的时间
     */
    public static long initTimeMillis = 0;
    
    private static List<InitActionForm>  coreNoIoActions = new ArrayList<>();
    private static List<InitActionForm>  coreIoActions = new ArrayList<>();
    private static List<InitActionForm>  normalIoActions = new ArrayList<>();
    
    public boolean coreInitialized = false;
    private boolean normalStarted = false;
    
    static {
        InitActionForm[] forms = InitActionForm.values();
        for (InitActionForm form : forms) {
            switch (form.getActionType()) {
                case ACTION_CORE_NONE_IO:
                    coreNoIoActions.add(form);
                    break;
                case ACTION_CORE_IO:
                    coreIoActions.add(form);
                    break;
                case ACTION_NORMAL_IO:
                    normalIoActions.add(form);
                    break;
                default:
                    break;
            }
        }
    }
    
    
    private InitManager() {
        
    }
    
    /**
     * 方法内同步锁防止并发情况下两次call后执行的后一个会await，等前一个执行完成后再执行
     */
    public synchronized void init() {
        // The logged time covers the core phases and the submission of the normal steps, not their
        // completion.
        long initTime = System.currentTimeMillis();
        initCore();
        initNormal();
        if (Logger.enabled) {
            Logger.debug("initCore - time " + (System.currentTimeMillis() - initTime));
        }
    }
    
    private synchronized void initCore() {
        if (!coreInitialized) {
            runCoreNoIo();
            initTimeMillis = System.currentTimeMillis();//core io 开始前记录核心无IO初始化完成的时间
            runCoreIo();
            // Set even when the wait timed out or was interrupted, so the core steps are never run
            // again.
            coreInitialized = true;
        }
    }
    
    private synchronized void initNormal() {
        if (!normalStarted) {
            // The list must be non-empty, because a fixed pool of size zero throws
            // IllegalArgumentException. The current enum gives 2 threads here.
            ExecutorService normalService = Executors.newFixedThreadPool(Math.min(normalIoActions.size(),
                    POOL_SIZE));
            for (InitActionForm form : normalIoActions) {
                normalService.execute(new InitActionThread(form.getInitAction()));
            }
            // shutdown lets queued steps finish but accepts no new work, and nothing waits for
            // those steps.
            normalService.shutdown();
            normalStarted = true;
        }
    }
    
    private void runCoreNoIo() {
        for (InitActionForm form : coreNoIoActions) {
            try {
                // Return values are ignored, and a throwing step is logged so the steps after it
                // still run.
                form.getInitAction().execute();
            } catch (Throwable e) {
                Logger.error(TAG, "", e);
            }
        }
    }
    
    private void runCoreIo() {
        ExecutorService coreService = Executors.newFixedThreadPool(Math.min(coreIoActions.size(), POOL_SIZE));
        for (InitActionForm form : coreIoActions) {
            coreService.execute(new InitActionThread(form.getInitAction()));
        }
        coreService.shutdown();
        try {
            // A timeout only logs a warning. Unfinished core steps keep running while startup
            // continues.
            if (!coreService.awaitTermination(10, TimeUnit.SECONDS)) {
                Logger.warn(TAG, "App init core not finish in 10 seconds");
            }
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets the caller of init see the interruption.
            coreService.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
    
    /**
     * Extends Thread but is only passed to an executor as a Runnable, so pool threads call its run
     * method and it is never started on its own.
     */
    class InitActionThread extends Thread {
        
        private InitAction action;
        
        public InitActionThread(InitAction action) {
            this.action = action;
        }
        
        @Override
        public void run() {
            try {
                action.execute();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.error(TAG, "int action error", e);
            }
        }
        
    }
    
}
