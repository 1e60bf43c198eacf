// Stand-in for the Easemob chat SDK's call direction.
package com.easemob.chat;

enum CallDirection { INCOMING, OUTGOING }
