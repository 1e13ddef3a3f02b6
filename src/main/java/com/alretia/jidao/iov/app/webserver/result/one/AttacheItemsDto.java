/*
 * A promotion item row that adds its own attache key id.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class AttacheItemsDto extends PromItemsDto {
    public String attacheKeyId;
}
