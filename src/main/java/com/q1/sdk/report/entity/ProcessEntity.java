/*
 * Mutable record of one process: its name, whether it is running, and an integer state. All three
 * are set in the constructor and can be changed later through setters. The running flag and the
 * state are stored separately, so nothing keeps them consistent.
 */
package com.q1.sdk.report.entity;

public class ProcessEntity {

    private String processName;
    private boolean isRunning;
    private int process_state;

    public ProcessEntity(String processName, boolean isRunning, int process_state) {
        this.processName = processName;
        this.isRunning = isRunning;
        this.process_state = process_state;
    }

    public String getProcessName() {
        return processName;
    }

    public int getProcess_state() {
        return process_state;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcess_state(int process_state) {
        this.process_state = process_state;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }
}
