/*
 * Holds a template's id, name and nested TemplateParam, and converts them to and from the packer's
 * binary form. packData writes a field count of 3 and then each value after a one-byte tag.
 * unpackData reads the values back in that order and checks each tag with matchType. size predicts
 * how many bytes packData will produce.
 */
package com.belrebex.protocol.salarynote;

public class SalaryTemplate implements com.belrebex.component.aace.packer.Packable {

    protected long templateId_;
    protected String templateName_;
    /**
     * Must be non-null for size and packData, which call into it without a check; the constructor
     * supplies one.
     */
    protected TemplateParam params_;

    public SalaryTemplate() {
        params_ = new TemplateParam();
    }

    /**
     * Names in the order packData writes the values.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fieldList = new java.util.ArrayList<String>(3);
        fieldList.add("templateId");
        fieldList.add("templateName");
        fieldList.add("params");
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

    public TemplateParam getParams() {
        return this.params_;
    }

    public void setParams(TemplateParam params_) {
        this.params_ = params_;
    }

    public int size() {
        // 4 is the field-count byte plus the three tag bytes written ahead of the values.
        int _size_ = 4;

        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeLong(templateId_);
        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeString(templateName_);
        _size_ += params_.size();

        return _size_;
    }

    public void packData(com.belrebex.component.aace.packer.MessagePacker p) {
        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(templateId_);
        p.putByte((byte) 3);
        p.putString(templateName_);
        p.putByte((byte) 6);
        this.params_.packData(p);

    }

    public void unpackData(com.belrebex.component.aace.packer.MessagePacker p) throws com.belrebex.component.aace.packer.PackException {

        byte _fieldNum_ = p.getByte();

        // Fewer than 3 fields means a required value is absent; nothing has been assigned yet when
        // this throws.
        if (_fieldNum_ < 3) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 2)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        templateId_ = p.getLong();

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 3)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        templateName_ = p.getString();

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 6)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // An existing params_ is filled in place; a new one is made only if it was set to null.
        if (params_ == null) {
            params_ = new TemplateParam();
        }
        params_.unpackData(p);


        // Extra fields from a sender that knows more fields are skipped so the stream stays
        // aligned.
        for (int i = 3; i < _fieldNum_; i++) {
            p.skipField();
        }
    }

}
