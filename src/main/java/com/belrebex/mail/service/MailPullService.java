package com.belrebex.mail.service;

public class MailPullService {
}
