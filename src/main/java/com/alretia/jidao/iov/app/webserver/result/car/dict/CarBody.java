/*
 * Subtype of Dict with no members of its own; it keeps dicName and dicValue.
 */
package com.alretia.jidao.iov.app.webserver.result.car.dict;

public class CarBody extends Dict {
}
