/*
 * Reduces a vote to one integer code, based on its vote status, the current user's status and
 * whether the logged-in user created it. Any combination that no branch covers gives -1.
 */
package com.belrebex.qoffice.biz.vote.state;

import com.belrebex.qoffice.biz.vote.model.VoteVo;

public class VoteStateResolver {

    /**
     * Maps the vote status and the current user's status to a display state code.
     */
    public static int resolveState(VoteVo voteVo){
        // Vote status 1 ignores authorship: user status 0 gives 2, and any other user status gives
        // 3.
        if (voteVo.getVoteStatus() == 1){
            if (voteVo.getUserStatus() != 0){
                return 3;
            }else {
                return 2;
            }
        }else {
            // For any other vote status, the creator check comes first and gives 1. After that,
            // user status 2 gives 5, 1 gives 6 and 0 gives 2. For example, vote status 0 with user
            // status 3 for a non-creator falls through to -1.
            if (voteVo.isSelf()){
                return 1;
            }else if (voteVo.getUserStatus() == 2){
                return 5;
            }else {
                if (voteVo.getUserStatus() != 0){
                    if (voteVo.getUserStatus() == 1){
                        return 6;
                    }
                }else {
                    return 2;
                }
            }
        }
        return -1;
    }
}
