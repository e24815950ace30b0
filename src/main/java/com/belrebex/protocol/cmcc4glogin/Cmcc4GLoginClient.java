/*
 * Calls the remote Cmcc4GLogin service's loginFromPhone method, either blocking or with a
 * callback, through one shared client instance. __packLoginFromPhone serializes the request
 * struct, IP string, guard device, UDP flag and gateway port into an exactly sized byte array,
 * which invoke or asyncCall then sends. For blocking calls, __unpackLoginFromPhone turns the
 * response node into a return code and fills the caller's LoginStruct and LoginResponseCmcc4G.
 * LoginFromPhoneCallback reuses the same static method for asynchronous replies. The short
 * overloads supply a 10000 connect timeout and tryNew true.
 */
package com.belrebex.protocol.cmcc4glogin;

public class Cmcc4GLoginClient extends com.belrebex.component.aace.dispatch.AaceClient {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully constructed
     * client.
     */
    private static volatile com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient uniqInstance;

    private static java.util.concurrent.locks.ReentrantLock uniqLock_;

    static {
        com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqLock_ =
                new java.util.concurrent.locks.ReentrantLock();
    }

    /**
     * Double-checked locking. The unlocked null test skips the lock once the client exists, and
     * the second test under the lock stops two racing threads from each creating one. unlock sits
     * in finally so a constructor failure cannot leave the lock held.
     */
    public static com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient get() {
        if (null == com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqInstance) {
            com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqLock_.lock();

            try {
                if (null == com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqInstance) {
                    com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqInstance =
                            new com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient();
                }
            } finally {
                com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqLock_.unlock();
            }
        }

        return com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.uniqInstance;
    }

    public static byte[] __packLoginFromPhone(
            com.belrebex.protocol.cmcc4glogin.LoginRequestCmcc4G request, java.lang.String ip,
            com.belrebex.protocol.imlogin.GuardDevice guardDevice, boolean supportUdp,
            int gwPort) {
        com.belrebex.component.aace.packer.MessagePacker packer =
                new com.belrebex.component.aace.packer.MessagePacker();
        // Sized to the byte: one count byte, then a tag byte plus payload for each field, with the
        // boolean taking one byte. Packing writes straight into this array, which is then
        // returned.
        byte[] __data = new byte[1 + 1 + request.size() + 1 +
                com.belrebex.component.aace.packer.MessagePacker.stringSize(ip) + 1 +
                guardDevice.size() + 1 + 1 + 1 +
                com.belrebex.component.aace.packer.MessagePacker.intSize(gwPort)];

        packer.setPackBuffer(__data);

        // Five top-level fields follow; the nested request and guard device each carry their own
        // field counts after their tag 6.
        packer.putByte((byte) 5);

        packer.putByte((byte) 6);
        request.packData(packer);

        packer.putByte((byte) 3);
        packer.putString(ip);

        packer.putByte((byte) 6);
        guardDevice.packData(packer);

        packer.putByte((byte) 1);
        packer.putBoolean(supportUdp);

        packer.putByte((byte) 2);
        packer.putInt(gwPort);

        return __data;
    }

    public static int __unpackLoginFromPhone(
            com.belrebex.component.aace.model.ResponseNode responseNode,
            com.belrebex.protocol.imlogin.LoginStruct loginStruct,
            com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G responseCmcc4G) {
        // A non-zero return code on the node is passed back unchanged, and nothing is decoded.
        int ret = responseNode.getRetcode();

        if (0 != ret) {
            return ret;
        }

        int hasdataBits = 0;
        com.belrebex.component.aace.packer.MessagePacker packer =
                new com.belrebex.component.aace.packer.MessagePacker();
        packer.setUnpackBuffer(responseNode.getRspdata());

        try {
            // This leading int is the value returned on success; if even it cannot be read, the
            // result is -90006.
            hasdataBits = packer.getInt();
        } catch (com.belrebex.component.aace.packer.PackException packExp) {
            return -90006;
        }

        try {
            // The rest of the data is a two-field struct: the login struct, then the 4G login
            // response.
            byte length = packer.getByte();

            if (length < 2) {
                throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
            }

            if (com.belrebex.component.aace.packer.MessagePacker
                    .matchType(packer.unpackFieldType().baseType, (byte) 6)) {
                // A null output gets a local instance so its bytes are still consumed; the caller
                // sees decoded data only through objects it passed in.
                if (null == loginStruct) {
                    loginStruct = new com.belrebex.protocol.imlogin.LoginStruct();
                }

                loginStruct.unpackData(packer);
            } else {
                throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (com.belrebex.component.aace.packer.MessagePacker
                    .matchType(packer.unpackFieldType().baseType, (byte) 6)) {
                if (null == responseCmcc4G) {
                    responseCmcc4G = new com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G();
                }

                responseCmcc4G.unpackData(packer);
            } else {
                throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (com.belrebex.component.aace.packer.PackException packExp) {
            // A decode failure after a non-zero leading int still returns that int, possibly with
            // half-filled outputs. For example, 3 stays 3, while 0 becomes -90006.
            if (0 == hasdataBits) {
                return -90006;
            }
        }

        return hasdataBits;
    }

    public int loginFromPhone(com.belrebex.protocol.cmcc4glogin.LoginRequestCmcc4G request,
            java.lang.String ip, com.belrebex.protocol.imlogin.GuardDevice guardDevice,
            boolean supportUdp, int gwPort, com.belrebex.protocol.imlogin.LoginStruct loginStruct,
            com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G responseCmcc4G) {
        // Uses a 10000 connect timeout and tryNew true.
        return loginFromPhone(request, ip, guardDevice, supportUdp, gwPort, loginStruct,
                responseCmcc4G, 10000, true);
    }

    public int loginFromPhone(com.belrebex.protocol.cmcc4glogin.LoginRequestCmcc4G request,
            java.lang.String ip, com.belrebex.protocol.imlogin.GuardDevice guardDevice,
            boolean supportUdp, int gwPort, com.belrebex.protocol.imlogin.LoginStruct loginStruct,
            com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G responseCmcc4G, int connectTimeout,
            boolean tryNew) {
        // Sends the packed arguments to service Cmcc4GLogin, method loginFromPhone, and decodes
        // the returned node into the two output objects.
        com.belrebex.component.aace.model.ResponseNode responseNode = invoke("Cmcc4GLogin",
                "loginFromPhone",
                com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.__packLoginFromPhone(request, ip,
                        guardDevice, supportUdp, gwPort), connectTimeout, tryNew);

        return com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.__unpackLoginFromPhone(
                responseNode, loginStruct, responseCmcc4G);
    }

    public boolean async_loginFromPhone(com.belrebex.protocol.cmcc4glogin.LoginRequestCmcc4G request,
            java.lang.String ip, com.belrebex.protocol.imlogin.GuardDevice guardDevice,
            boolean supportUdp, int gwPort,
            com.belrebex.protocol.cmcc4glogin.LoginFromPhoneCallback __processor) {
        return async_loginFromPhone(request, ip, guardDevice, supportUdp, gwPort, __processor, 10000,
                true);
    }

    public boolean async_loginFromPhone(com.belrebex.protocol.cmcc4glogin.LoginRequestCmcc4G request,
            java.lang.String ip, com.belrebex.protocol.imlogin.GuardDevice guardDevice,
            boolean supportUdp, int gwPort,
            com.belrebex.protocol.cmcc4glogin.LoginFromPhoneCallback __processor, int connectTimeout,
            boolean tryNew) {
        // Returns asyncCall's boolean. __processor is a LoginFromPhoneCallback, whose __process
        // decodes a response node with __unpackLoginFromPhone.
        return asyncCall("Cmcc4GLogin", "loginFromPhone",
                com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.__packLoginFromPhone(request, ip,
                        guardDevice, supportUdp, gwPort), __processor, connectTimeout, tryNew);
    }
}
