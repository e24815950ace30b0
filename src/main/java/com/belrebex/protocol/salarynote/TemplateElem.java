/*
 * Carries a template's id and name without its parameters, and converts them to and from the
 * packer's binary form. packData writes a count of 2 and then each value after a one-byte tag.
 * unpackData reads the values back in that order and checks each tag with matchType.
 */
package com.belrebex.protocol.salarynote;

public class TemplateElem implements com.belrebex.component.aace.packer.Packable {

    protected long templateId_;
    protected String templateName_;

    public TemplateElem() {
    }

    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fieldList = new java.util.ArrayList<String>(2);
        fieldList.add("templateId");
        fieldList.add("templateName");
        return fieldList;
    }

    public long getTemplateId() {
        return this.templateId_;
    }

    public void setTemplateId(long templateId_) {
        this.templateId_ = templateId_;
    }

    public String getTemplateName() {
        return this.templateName_;
    }

    public void setTemplateName(String templateName_) {
        this.templateName_ = templateName_;
    }

    /**
     * 3 counts the field-count byte and the two tag bytes; sizeLong and sizeString add the values.
     */
    public int size() {
        int _size_ = 3;

        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeLong(templateId_);
        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeString(templateName_);

        return _size_;
    }

    public void packData(com.belrebex.component.aace.packer.MessagePacker p) {
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(templateId_);
        p.putByte((byte) 3);
        p.putString(templateName_);

    }

    public void unpackData(com.belrebex.component.aace.packer.MessagePacker p) throws com.belrebex.component.aace.packer.PackException {

        byte _fieldNum_ = p.getByte();

        // Fewer than 2 fields is a length error, raised before any field is assigned.
        if (_fieldNum_ < 2) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        // A tag that does not match aborts the read, and templateId_ stays unchanged.
        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 2)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        templateId_ = p.getLong();

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 3)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        templateName_ = p.getString();


        // Unknown trailing fields are skipped so the stream stays aligned.
        for (int i = 2; i < _fieldNum_; i++) {
            p.skipField();
        }
    }

}
