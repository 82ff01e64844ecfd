/*
 * Holds the expected outcome of a publish/subscribe test: topic name, message, delivery option and
 * failure reason. Each shorter constructor fills the values it omits with fixed defaults, so
 * callers pass only what differs.
 */
package com.sytatro.qa.NCacheHelper.Domain;

import com.alachisoft.ncache.runtime.caching.DeliveryOption;
import com.alachisoft.ncache.runtime.caching.Message;
import com.alachisoft.ncache.runtime.caching.MessgeFailureReason;

public class PubSubExpectedResult {
	
	public String TopicName;
	public Message Messsage;
	public DeliveryOption MessageDeliveryOption;
	public MessgeFailureReason FailureReason;
	
	/**
	 * Defaults are topic "topic1", no message, DeliveryOption.Any and failure reason Expired; the
	 * other constructors use these same values for any argument they omit.
	 */
	public PubSubExpectedResult()
	{
		TopicName = "topic1";
		Messsage = null;
		MessageDeliveryOption = DeliveryOption.Any;
		FailureReason = MessgeFailureReason.Expired;
	}
	
	public PubSubExpectedResult(Message msg)
	{
		TopicName = "topic1";
		Messsage = msg;
		MessageDeliveryOption = DeliveryOption.Any;
		FailureReason = MessgeFailureReason.Expired;
	}
	
	public PubSubExpectedResult(Message msg, String topic)
	{
		TopicName = topic;
		Messsage = msg;
		MessageDeliveryOption = DeliveryOption.Any;
		FailureReason = MessgeFailureReason.Expired;
	}

	public PubSubExpectedResult(Message msg, String topic, DeliveryOption delivery)
	{
		TopicName = topic;
		Messsage = msg;
		MessageDeliveryOption = delivery;
		FailureReason = MessgeFailureReason.Expired;
	}
	
	public PubSubExpectedResult(Message msg, String topic, DeliveryOption delivery, MessgeFailureReason reason)
	{
		TopicName = topic;
		Messsage = msg;
		MessageDeliveryOption = delivery;
		FailureReason = reason;
	}
	
	

}
