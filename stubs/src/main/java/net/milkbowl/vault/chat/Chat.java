// Stand-in for Vault's net.milkbowl.vault.chat.Chat: the chat service the plug-in looks up (it calls no member of it).
package net.milkbowl.vault.chat;

public abstract class Chat {
}
