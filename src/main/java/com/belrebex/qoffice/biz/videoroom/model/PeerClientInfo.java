/*
 * Pairs a WebRTC session description with its ICE candidates and, optionally, the id of the remote
 * client they belong to. isValid reports whether both parts are usable, and toString prints all
 * three fields for logging.
 */
package com.belrebex.qoffice.biz.videoroom.model;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class PeerClientInfo {

    private SessionDescription mSessionDescription;
    private List<IceCandidate> mIceCandidates;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String remoteClientId;

    public PeerClientInfo(SessionDescription sessionDescription, List<IceCandidate> iceCandidates) {
        mSessionDescription = sessionDescription;
        // The candidate list is kept by reference, so later changes the caller makes to it show up
        // here.
        mIceCandidates = iceCandidates;
    }

    public PeerClientInfo(SessionDescription sessionDescription, List<IceCandidate> iceCandidates, String remoteClientId) {
        mSessionDescription = sessionDescription;
        mIceCandidates = iceCandidates;
        this.remoteClientId = remoteClientId;
    }


    public SessionDescription getSessionDescription() {
        return mSessionDescription;
    }

    public void setSessionDescription(SessionDescription sessionDescription) {
        mSessionDescription = sessionDescription;
    }

    public List<IceCandidate> getIceCandidates() {
        return mIceCandidates;
    }

    public void setIceCandidates(List<IceCandidate> iceCandidates) {
        mIceCandidates = iceCandidates;
    }

    public String getRemoteClientId() {
        return remoteClientId;
    }

    public void setRemoteClientId(String remoteClientId) {
        this.remoteClientId = remoteClientId;
    }

    /**
     * Needs a description and at least one candidate; a non-null empty list still counts as
     * invalid.
     */
    public boolean isValid(){
        return mSessionDescription != null && mIceCandidates != null && mIceCandidates.size() > 0;
    }

    @Override
    public String toString() {
        return "PeerClientInfo{" +
                "mSessionDescription=" + mSessionDescription +
                ", mIceCandidates=" + mIceCandidates +
                ", remoteClientId='" + remoteClientId + '\'' +
                '}';
    }
}
