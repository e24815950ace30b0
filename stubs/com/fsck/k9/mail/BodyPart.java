// Stand-in for the K-9 mail library's BodyPart: one part of a multipart body.
package com.fsck.k9.mail;

public abstract class BodyPart implements Part {
}
