// Stand-in for the game's authlib record.
package com.mojang.authlib;

public record GameProfile(String name) {
}
