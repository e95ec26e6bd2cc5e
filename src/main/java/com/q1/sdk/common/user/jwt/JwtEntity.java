/*
 * Wraps parsed JWT claims by name; getForName never returns null.
 */
package com.q1.sdk.common.user.jwt;

import java.util.Map;

/**
 * JWT 载荷中的声明
 */
public class JwtEntity {
    private final Map<String, Claim> claims;

    public JwtEntity(Map<String, Claim> claims) {
        this.claims = claims;
    }

    /**
     * 没有该声明时返回值为 null 的 Claim
     */
    public Claim getForName(String name) {
        Claim claim = claims.get(name);
        // The placeholder lets callers chain value reads without a null check on the claim itself.
        return claim == null ? new Claim(null) : claim;
    }
}
