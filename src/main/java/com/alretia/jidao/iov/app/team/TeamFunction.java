/*
 * Declares an empty public class with no fields or methods.
 */
package com.alretia.jidao.iov.app.team;

public class TeamFunction {
}
