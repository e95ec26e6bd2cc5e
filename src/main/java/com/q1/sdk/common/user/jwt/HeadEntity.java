/*
 * JWT header holder with alg and typ, written only through these setters.
 */
package com.q1.sdk.common.user.jwt;

/**
 * JWT 头部
 */
public class HeadEntity {
    private String alg;
    private String typ;

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }
}
