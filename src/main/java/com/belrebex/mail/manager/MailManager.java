package com.belrebex.mail.manager;

public class MailManager {
    public interface MailManagerListener {}
}
