package com.belrebex.mail.activity.setup;

public class FolderListActivity {
}
