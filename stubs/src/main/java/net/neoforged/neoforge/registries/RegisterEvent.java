// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterEvent extends Event implements IModBusEvent {}
