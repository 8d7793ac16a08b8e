/*
 * An empty subclass of the Getui PushService, adding nothing to its behaviour.
 */
package com.zennoria.myStudyroom.services;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
