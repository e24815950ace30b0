/*
 * Holds a record of a key, a value, an operator and a user flag, and converts it to and from the
 * MessagePacker format. size estimates the bytes that packData will write. packData and unpackData
 * must keep the same field order and tag bytes: the key, the value and the operator, then the
 * flag.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PublicEmailDb implements Packable{
    
    public PublicEmailDb()
    {
    }

    /**
     * Lists the field names in the order packData writes the fields. A new list is built on each
     * call, so a caller can change it without affecting later calls.
     */
    public static ArrayList<String> names() {
        ArrayList<String> toReturn = new ArrayList<String>(4);
        toReturn.add("str_key");
        toReturn.add("str_value");
        toReturn.add("str_operator");
        toReturn.add("is_user");
        return toReturn;
    }

    protected String strKey_;
    public String getStrKey()
    {
        return strKey_;
    }

    public void setStrKey(String strKey_)
    {
        this.strKey_ = strKey_;
    }

    protected String strValue_;
    public String getStrValue()
    {
        return strValue_;
    }

    public void setStrValue(String strValue_)
    {
        this.strValue_ = strValue_;
    }

    protected String strOperator_;
    public String getStrOperator()
    {
        return strOperator_;
    }

    public void setStrOperator(String strOperator_)
    {
        this.strOperator_ = strOperator_;
    }

    protected boolean isUser_;
    public boolean getIsUser()
    {
        return isUser_;
    }

    public void setIsUser(boolean isUser_)
    {
        this.isUser_ = isUser_;
    }


    /**
     * 估算该结构体打包时所需的buffer大小。
     * 
     * return 打包时所需的buffer大小
     */
    @Override
    public int size()
    {
        // Each string costs one tag byte plus its stringSize. The final 3 covers the leading count
        // byte, the boolean's tag byte and the boolean itself. For example, stringSize values of
        // 5, 2 and 1 give 6 + 3 + 2 + 3 = 14.
        int __len = 0;
        __len += 1;
        __len += MessagePacker.stringSize( ( strKey_ ) );

        __len += 1;
        __len += MessagePacker.stringSize( ( strValue_ ) );

        __len += 1;
        __len += MessagePacker.stringSize( ( strOperator_ ) );

        __len += 3;
        return __len;
    }

    /**
     * 根据 MessagePacker 打包
     * 
     * param p 打包器
     */
    @Override
    public void packData( MessagePacker p )
    {
        // The leading byte is the field count, which unpackData requires to be at least 4. Each
        // field then follows as a tag byte and its value.
        p.putByte((byte)4);
        p.putByte( (byte)3);
        p.putString( strKey_ );

        p.putByte( (byte)3);
        p.putString( strValue_ );

        p.putByte( (byte)3);
        p.putString( strOperator_ );

        p.putByte( (byte)1);
        p.putBoolean( isUser_);


    }

    /**
     * 根据 MessagePacker 解包
     * 
     * param p 解包器
     */
    @Override
    public void unpackData( MessagePacker p ) throws PackException
    {
        // A count below 4 fails with code 3 before any field is read. A tag mismatch fails with
        // code 5, but the fields read before it stay assigned.
        int __len = p.unpackByte();
        if ( __len < 4 )
        {
            throw new PackException( 3, "PACK_LENGTH_ERROR" );
        }
        if ( !MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3) )
        {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
        strKey_ = p.unpackString();

        if ( !MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3) )
        {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
        strValue_ = p.unpackString();

        if ( !MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3) )
        {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
        strOperator_ = p.unpackString();

        if ( !MessagePacker.matchType(p.unpackFieldType().baseType, (byte)1) )
        {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
        isUser_ = p.unpackBoolean();

        // skip any extra fields beyond the known four
        for ( int i = 4; i < __len; i++ )
        {
            // For a count of 6, i takes the values 4 and 5, so two trailing fields are skipped.
            p.skipField();
        }
    }

}
