/*
 * Groups two lists of SubRedPacketDetail records and converts them to and from the MessagePacker
 * format. For each list, packData writes a tag byte, a second byte, an element count and then
 * every element's own packed form. unpackData walks the same layout and builds a fresh
 * SubRedPacketDetail for each element. Both lists are held by reference, and either may be null.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubRedPacketBlob  implements Packable{

    /**
     * SubRedPacketDetail>
     * 
     */
    protected java.util.ArrayList<SubRedPacketDetail> unOpenRedPackets_;
    /**
     * SubRedPacketDetail>
     * 
     */
    protected java.util.ArrayList<SubRedPacketDetail> openRedPackets_;
    
    public static ArrayList<String> names(){
    	ArrayList<String> __fieldNames = new ArrayList<String>(2);
        __fieldNames.add("unOpenRedPackets");
        __fieldNames.add("openRedPackets");	
		return __fieldNames;
    }
    
    /**
     * Returns the held list itself, so changes made through it alter what packData later writes.
     */
    public java.util.ArrayList<SubRedPacketDetail> getUnOpenRedPackets() {
        return unOpenRedPackets_;
    }


    /**
     * Stores the caller's list by reference, without copying it.
     */
    public void setUnOpenRedPackets(java.util.ArrayList<SubRedPacketDetail> unOpenRedPackets) {
        this.unOpenRedPackets_ = unOpenRedPackets;
    }

    public java.util.ArrayList<SubRedPacketDetail> getOpenRedPackets() {
        return openRedPackets_;
    }


    public void setOpenRedPackets(java.util.ArrayList<SubRedPacketDetail> openRedPackets) {
        this.openRedPackets_ = openRedPackets;
    }

    @Override
    public int size() {
    	int _ret_ = 0;
        if(unOpenRedPackets_ == null){
            _ret_ += 5 + 1;
        }else{
            _ret_ += 5;
            _ret_ += MessagePacker.sizeOfInt(unOpenRedPackets_.size());
            for(int __i=0;__i<unOpenRedPackets_.size();++__i){
                // Adds each element's own size(), so nested records are counted with whatever
                // trimmed length they report.
                _ret_ += unOpenRedPackets_.get(__i).size();
            }
        }
        
        if(openRedPackets_ == null){
            _ret_ += 1;
        }else{
            _ret_ += MessagePacker.sizeOfInt(openRedPackets_.size());
            for(int __i=0;__i<openRedPackets_.size();++__i){
                _ret_ += openRedPackets_.get(__i).size();
            }
        }
        
        return _ret_;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The field count of 2 must match the number of list fields; unpackData checks tag 4
        // through readHeader before reading each element count.
        packer.writeByte((byte)2);// field count
        packer.writeByte((byte)4);
        packer.writeByte((byte)6);
        // A null list writes a single zero byte where the element count would go, and no elements
        // follow it.
        if(unOpenRedPackets_ == null){
            packer.writeByte((byte)0);
        }else{
            packer.writeInt(unOpenRedPackets_.size());
            // Elements are written back to back, each by its own packData, so they must be read
            // back in exactly this order.
            for(int __i=0;__i<unOpenRedPackets_.size();++__i){
                unOpenRedPackets_.get(__i).packData(packer);
            }
        }
        
        packer.writeByte((byte)4);
        packer.writeByte((byte)6);
        if(openRedPackets_ == null){
            packer.writeByte((byte)0);
        }else{
            packer.writeInt(openRedPackets_.size());
            for(int __i=0;__i<openRedPackets_.size();++__i){
                openRedPackets_.get(__i).packData(packer);
            }
        }
        
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        
        // Both list fields must be present; any extra trailing fields are skipped at the end.
        byte ___fieldCount = packer.fieldCount();
        if (___fieldCount < 2) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)4)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        
        int ___sz_unOpenRedPackets_ = packer.readInt();
        // A count outside 0 to 10485760 is rejected before any list is allocated, so a corrupt
        // count cannot size a huge ArrayList.
        if(___sz_unOpenRedPackets_ > 10485760 || ___sz_unOpenRedPackets_ < 0){
           throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        // A zero count leaves the field as it was, which is null on a fresh object. A positive
        // count always replaces the field with a new list.
        if(___sz_unOpenRedPackets_>0){
            unOpenRedPackets_ = new java.util.ArrayList<SubRedPacketDetail>(___sz_unOpenRedPackets_);
        }
        for(int i= 0;i<___sz_unOpenRedPackets_;++i){
            SubRedPacketDetail ___item_unOpenRedPackets_;
            // Each element gets a new SubRedPacketDetail, whose constructor defaults stand in for
            // any trailing fields the sender left out.
            ___item_unOpenRedPackets_ = new SubRedPacketDetail();
            ___item_unOpenRedPackets_.unpackData(packer);
            unOpenRedPackets_.add(___item_unOpenRedPackets_);
        }
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)4)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        
        int ___sz_openRedPackets_ = packer.readInt();
        if(___sz_openRedPackets_ > 10485760 || ___sz_openRedPackets_ < 0){
           throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if(___sz_openRedPackets_>0){
            openRedPackets_ = new java.util.ArrayList<SubRedPacketDetail>(___sz_openRedPackets_);
        }
        for(int i= 0;i<___sz_openRedPackets_;++i){
            SubRedPacketDetail ___item_openRedPackets_;
            ___item_openRedPackets_ = new SubRedPacketDetail();
            ___item_openRedPackets_.unpackData(packer);
            openRedPackets_.add(___item_openRedPackets_);
        }
        
        // Skips any fields beyond the two known lists, so the packer stays positioned after this
        // record.
        for (int i = 2; i < ___fieldCount; ++i) {
            packer.skip();
        }
    }

}
