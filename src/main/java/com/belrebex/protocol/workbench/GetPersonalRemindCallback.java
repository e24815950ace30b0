/*
 * Decodes an asynchronous getPersonalRemind response into two output objects through
 * WorkBenchClient.__unpackGetPersonalRemind. It then hands the return code, the remind and its
 * creator to process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;

public abstract class GetPersonalRemindCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        PersonalRemind __outvalue__ = new PersonalRemind();
        // Both objects are created before decoding and passed to process as the unpack method left
        // them, whatever the return code. The remind is filled through the first argument and the
        // creator through the second.
        CreateUser __outvalue__2 = new CreateUser();
        int retcode = WorkBenchClient.__unpackGetPersonalRemind(node, __outvalue__, __outvalue__2);
        process(retcode, 
            __outvalue__, 
            __outvalue__2);
    }
    
/**
     * 
     * @param retcode
     * @param personalRemind  个人提醒内容
     * @param createUser  创建者信息
     */
    abstract protected void process(int retcode, 
        PersonalRemind personalRemind, 
        CreateUser createUser);


}
