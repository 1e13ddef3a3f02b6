/*
 * A promotion item row that adds its own install key id.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class InstallItemsDto extends PromItemsDto {
    public String installKeyId;
}
