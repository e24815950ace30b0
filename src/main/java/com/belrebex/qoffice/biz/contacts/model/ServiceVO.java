/*
 * Carries one public-service entry and copies it to and from the PublicService table entity and
 * from a generic DataPacket. The table stores the fields under other names (service in name,
 * subService in description, phone in icon), and setFromDb and getFromDb keep the same pairing; no
 * method here fills subServiceCount.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.core.db.generator.PublicService;
import com.belrebex.core.protocol.DataPacket;

import java.io.Serializable;

public class ServiceVO implements Serializable {
    public Long   id;
    public String service;
    public String subService;
    public String phone;
    public int    subServiceCount;


    public ServiceVO setFromDb(PublicService publicService) {
        id = publicService.getServiceId();
        service = publicService.getName();
        subService = publicService.getDescription();
        phone = publicService.getIcon();
        return this;
    }

    public PublicService getFromDb() {
        PublicService publicService = new PublicService();
        publicService.setServiceId(id);
        publicService.setName(service);
        publicService.setDescription(subService);
        publicService.setIcon(phone);
        return publicService;
    }

    /**
     * The packet's code, key, value and extra map to id, service, subService and phone in that
     * order.
     */
    public void setFromNet(DataPacket publicService) {
        id = (long) publicService.getCode();
        service = publicService.getKey();
        subService = publicService.getValue();
        phone = publicService.getExtra();
    }


}
