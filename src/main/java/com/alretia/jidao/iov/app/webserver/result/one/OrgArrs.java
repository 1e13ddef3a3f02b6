package com.alretia.jidao.iov.app.webserver.result.one;

public class OrgArrs {
    public String title;//名称	否	广州市每警察局*
    public String orgFullName;//全名（?TITLE）	是	广州市每警察局*城县第一*
    /**
     * Per the notes, id and orgFullName are required and title is optional.
     */
    public String id;//id	是
}
