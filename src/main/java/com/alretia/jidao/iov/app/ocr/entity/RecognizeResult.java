/*
 * Declares an empty entity class with no fields or methods.
 */
package com.alretia.jidao.iov.app.ocr.entity;

public class RecognizeResult {}
