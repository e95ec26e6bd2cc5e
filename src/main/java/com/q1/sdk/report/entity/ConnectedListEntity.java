/*
 * Plain mutable holder of a code, a cost, a host, a message and a state. Each is read and written
 * through a matching getter and setter, with no checks and no derived values. Unset numbers stay 0
 * and unset strings stay null.
 */
package com.q1.sdk.report.entity;

public class ConnectedListEntity {
    private long code;
    private int cost;
    private String host;
    private String message;
    private int state;

    public long getCode() {
        return code;
    }

    public int getCost() {
        return cost;
    }

    public String getHost() {
        return host;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }
}
