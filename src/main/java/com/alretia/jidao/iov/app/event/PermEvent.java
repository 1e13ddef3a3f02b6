/*
 * Empty marker event with no fields, so only its type carries meaning.
 */
package com.alretia.jidao.iov.app.event;

public class PermEvent {

}
