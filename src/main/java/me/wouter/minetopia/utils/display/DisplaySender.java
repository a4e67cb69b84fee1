/*
 * Sends a message to a player as a chat packet built entirely through reflection. Each class and
 * member name is assembled from strings returned by the two SDBPlayer helpers plus the server's
 * version segment. sendMessage derives that segment on every call, stores it in serverVersion and
 * picks sendModern or sendLegacy by its prefix. Both senders then cast the player, get its handle,
 * read the connection field and invoke the send method with the packet. Any reflection failure is
 * printed and clears enabled.
 */
package me.wouter.minetopia.utils.display;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class DisplaySender implements Skidder {

    /**
     * Written by sendMessage before either private sender runs; both splice it into every class
     * name they load.
     */
    @WhyDoYouSkid
    public static String serverVersion;
    @WhyDoYouSkid
    private static boolean legacyMode = false;
    /**
     * Starts true and is set to false by either sender after any exception.
     */
    @WhyDoYouSkid
    public static boolean enabled = true;

    @WhyDoYouSkid
    private static void sendModern(Player p, String message) {
        // An offline player gets nothing, and no class is loaded.
        if (!p.isOnline()) {
            return;
        }

        try {
            //get craftplayer
            Class<?> CraftPlayer = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Object craftPlayer = CraftPlayer.cast(p);

            //packets
            Class<?> PacketPlayOutChat = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Class<?> Packet = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));

            Object packet;

            //create and send chat packet
            if (legacyMode) {
                Class<?> ChatSerializer = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
                Class<?> IChatBaseComponent = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
                // In this branch the message is wrapped between two fixed strings and turned into
                // a component by a method on the serializer class. The result is then cast to the
                // component type.
                Object baseComp = IChatBaseComponent.cast(ChatSerializer.getDeclaredMethod(wouter.is.cool.SDBPlayer.decodeString(""), String.class)
                        .invoke(ChatSerializer, SDBPlayer.decryptString("") + message + wouter.is.cool.SDBPlayer.decodeString("")));

                // Both branches use the same (component, byte) constructor and the same byte value
                // 2; only the way the component is built differs.
                packet = PacketPlayOutChat.getConstructor(IChatBaseComponent, byte.class).newInstance(baseComp, (byte) 2);
            } else {
                Class<?> ChatSerializer = Class.forName(SDBPlayer.decryptString("") + serverVersion + wouter.is.cool.SDBPlayer.decodeString(""));
                Class<?> IChatBaseComponent = Class.forName(SDBPlayer.decryptString("") + serverVersion + wouter.is.cool.SDBPlayer.decodeString(""));
                // Here the raw message goes, unwrapped, into a one-String constructor.
                Object baseComp = ChatSerializer.getConstructor(String.class).newInstance(message);

                packet = PacketPlayOutChat.getConstructor(IChatBaseComponent, byte.class).newInstance(baseComp, (byte) 2);
            }

            //send packet
            Method getHandle = CraftPlayer.getDeclaredMethod(SDBPlayer.decryptString(""));
            Object entityPlayer = getHandle.invoke(craftPlayer);

            // getDeclaredMethod above and getDeclaredField here only see members declared on that
            // exact class. A handle method or connection field inherited from a superclass would
            // throw and end in the catch.
            Field playerConnectionField = entityPlayer.getClass().getDeclaredField(wouter.is.cool.SDBPlayer.decodeString(""));
            Object playerConnection = playerConnectionField.get(entityPlayer);

            Method sendPacket = playerConnection.getClass().getDeclaredMethod(SDBPlayer.decryptString(""), Packet);
            sendPacket.invoke(playerConnection, packet);
        } catch (Exception e) {
            e.printStackTrace();
            enabled = false;
        }

    }

    @WhyDoYouSkid
    private static void sendLegacy(Player p, String message) {
        if (!p.isOnline() || p == null) return;

        try {
            //get craftplayer
            Class<?> CraftPlayer = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Object craftPlayer = CraftPlayer.cast(p);

            //packets
            Class<?> PacketPlayOutChat = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Class<?> Packet = Class.forName(wouter.is.cool.SDBPlayer.decodeString("")+ serverVersion + SDBPlayer.decryptString(""));
            Class<?> IChatBaseComponent = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Class<?> ChatSerializer = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));
            Class<?> ChatMessageType = Class.forName(wouter.is.cool.SDBPlayer.decodeString("") + serverVersion + SDBPlayer.decryptString(""));

            // the last matching constant is used
            Object[] chatMessageTypes = ChatMessageType.getEnumConstants();
            // Stays null when no constant's toString matches, and the null is then passed to the
            // packet constructor.
            Object chatMessageType = null;

            for (Object obj : chatMessageTypes) {
                if (obj.toString().equals(wouter.is.cool.SDBPlayer.decodeString(""))) {
                    chatMessageType = obj;
                }
            }

            //create and send chat packet
            Object iChatBaseComponent = IChatBaseComponent.getConstructor(String.class).newInstance(message);
            // This constructor is looked up by the parameter types ChatSerializer and
            // ChatMessageType, unlike the (component, byte) constructor in sendModern.
            Object packet = PacketPlayOutChat.getConstructor(ChatSerializer, ChatMessageType).newInstance(iChatBaseComponent, chatMessageType);

            //send packet
            Method getHandle = CraftPlayer.getDeclaredMethod(SDBPlayer.decryptString(""));
            Object entityPlayer = getHandle.invoke(craftPlayer);

            Field playerConnectionField = entityPlayer.getClass().getDeclaredField(wouter.is.cool.SDBPlayer.decodeString(""));
            Object playerConnection = playerConnectionField.get(entityPlayer);

            Method sendPacket = playerConnection.getClass().getDeclaredMethod(SDBPlayer.decryptString(""), Packet);
            sendPacket.invoke(playerConnection, packet);
        } catch (Exception e) {
            e.printStackTrace();
            enabled = false;
        }
    }

    @WhyDoYouSkid
    public static void sendMessage(Player p, String message) {
        // Keeps only the text after the last occurrence of a separator string in the server
        // class's package name. If the separator is absent, lastIndexOf gives -1, the +1 makes it
        // 0, and the whole name is kept.
        serverVersion = Bukkit.getServer().getClass().getPackage().getName();
        serverVersion = serverVersion.substring(serverVersion.lastIndexOf(wouter.is.cool.SDBPlayer.decodeString("")) + 1);

        // The version is refreshed before this check, so even a call for an offline or null player
        // updates serverVersion.
        if (p == null || !p.isOnline()) return;

        // the packet layout depends on the server version
        if (serverVersion.startsWith(SDBPlayer.decryptString("")) || serverVersion.startsWith(wouter.is.cool.SDBPlayer.decodeString("")) ||
                serverVersion.startsWith(SDBPlayer.decryptString("")) || serverVersion.startsWith(wouter.is.cool.SDBPlayer.decodeString(""))) {
            // Four prefixes go to sendModern; every other version, including an unknown one, goes
            // to sendLegacy.
            sendModern(p, message);
        } else {
            sendLegacy(p, message);
        }
    }

    @WhyDoYouSkid
    public static void send(Player p, String message) {
        sendMessage(p, message);
    }

    @WhyDoYouSkid
    public DisplaySender() {}

    @Override
    public void YouLikeToSkid() {}
}
