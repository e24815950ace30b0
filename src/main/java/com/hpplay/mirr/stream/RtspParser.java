/*
 * Parses the text of an RTSP request into its method, URI and version plus ordered header name and
 * value lists, which getHeader then searches by exact name.
 */
package com.hpplay.mirr.stream;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用来解析客户端发过来的 rtsp 请求
 */
class RtspParser {

  private String method;
  private String uri;
  private String version;

  private Vector<String> headerNames;
  private Vector<String> headerValues;

  private int state = 0;

  private int contentLength;
  private ByteBuffer buffer;

  private String rawText;

  public RtspParser() {
    this.headerNames = new Vector();
    this.headerValues = new Vector();
    this.buffer = ByteBuffer.allocate(1024);
  }

  /**
   * 解析 rtsp 消息: 请求行, 消息头
   * 
   * @param s  客户端发送过来的消息
   * @param b  消息体数据, 为 null 时重置状态
   * @param len  消息长度
   * 
   * */
  public void parse(String s, byte[] b, int len) {
    this.contentLength = len;

    this.headerNames.clear();
    this.headerValues.clear();

    this.rawText = s;
    // A non-null body leaves state unchanged; the request-line fields change only when the pattern
    // matches, so an unmatched message keeps the previous method, URI and version.
    if (b == null) {
      state = 0;
    }

    // 解析请求行
    Pattern requestPattern = Pattern.compile("^(\\w+)\\W(.+)\\WRTSP/(.+)\r\n");
    Matcher requestMatcher = requestPattern.matcher(s);
    if (requestMatcher.find()) {
      this.method = requestMatcher.group(1).trim();
      this.uri = requestMatcher.group(2).trim();
      this.version = requestMatcher.group(3).trim();
    }

    // 解析各消息头
    Pattern headerPattern = Pattern.compile("^([\\w-]+):\\W(.+)\r\n", Pattern.MULTILINE);
    Matcher headerMatcher = headerPattern.matcher(s);
    while (headerMatcher.find()) {
      this.headerNames.add(headerMatcher.group(1));
      this.headerValues.add(headerMatcher.group(2));
    }
  }

  /**
   * 获取消息头中指定 header 属性的值
   * 
   * @param name 请求头属性
   * @return 请求头属性值
   * */
  public String getHeader(String name) {
    // indexOf is case-sensitive and returns the first match, so a repeated header yields its first
    // value.
    int index = headerNames.indexOf(name);
    if (index == -1) {
      return null;
    }
    return headerValues.elementAt(index);
  }

  @Override
  public String toString() {
    return rawText == null ? "" : rawText.toString();
  }
}
