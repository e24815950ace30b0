package com.belrebex.qoffice.biz.enterpriseserve.data;

/**
 * Declares an empty public class with no members.
 */
public class ServiceConfig {
}
