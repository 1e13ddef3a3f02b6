/*
 * Holds a key id, a team id and a command name as strings.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

public class TTSEntity {

    public String keyId;
    public String teamId;
    public String commandName;
}
