/*
 * Bundles several unrelated zero-argument callbacks into one class by casting the receiver and two
 * arguments differently in each case. `invoke` sends ids 0–4 to `perform` for side effects,
 * handles 5–7 inline, and passes every other id to `cleanedCertificates`. Each id must be paired
 * with the argument types its case casts to, or a ClassCastException follows.
 */
package app.collect.state

import base.ReflectionError
import deserialization.ModuleComponents
import display.DisplayItem
import format.FormatSpec
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import loader.LoadRequest
import metrics.MetricsSink
import model.ModelFrame
import net.HandshakeInfo
import net.Pinner
import net.ServerAddress
import proto.BaseMessageParser
import proto.MessageParser
import reflection.ReflectedClass
import reflection.ReflectedType
import reflection.ReflectionUtils
import render.RenderHost
import render.RenderNode
import serialization.ProtocolSettings
import shared.FlowUtils
import symbols.ClassSymbol
import types.TypeNode
import types.TypeRef

/** Several small callbacks sharing one class; [switchId] selects which of them runs. */
class DispatchLambda(
    val switchId: Int,
    val receiver: Any?,
    val argument1: Any?,
    val argument2: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Id 8 works without a chain cleaner and falls back to the raw list in argument1. Every other
     * id requires a cleaner and reads the certificates from the handshake and the host from the
     * server URL.
     */
    fun cleanedCertificates(): List<Certificate> = when (switchId) {
        8 -> {
            val cleaner = (receiver as Pinner).chainCleaner
            // A missing cleaner and a cleaner that returns null both lead to the uncleaned
            // argument1 list.
            val chain: List<Certificate> = (if (cleaner == null) {
                null
            } else {
                val certificates = argument1 as List<Certificate>
                cleaner.clean(argument2 as String, certificates)
            }) ?: argument1 as List<Certificate>
            // Each entry is cast, so a certificate that is not X509 throws ClassCastException
            // here.
            chain.map { it as X509Certificate }
        }
        else -> {
            // Without a cleaner, this assertion throws NullPointerException.
            val cleaner = (receiver as Pinner).chainCleaner!!
            val certificates = (argument1 as HandshakeInfo).peerCertificates()
            cleaner.clean((argument2 as ServerAddress).url.host, certificates)
        }
    }

    fun perform() {
        when (switchId) {
            // Id 0 sets the entry as current and raises the shared BooleanRef flag, so the code
            // holding that ref can see afterwards that the callback ran.
            0 -> {
                (receiver as ContextAccumulator).current = argument1 as ContextEntry
                (argument2 as Ref.BooleanRef).element = true
            }
            1 -> (receiver as RenderHost).bind(argument1 as DisplayItem, argument2 as ModelFrame)
            2 -> (receiver as RenderHost).update(argument1 as TypeNode, argument2 as FlowUtils)
            3 -> (receiver as RenderNode).bind(argument1 as DisplayItem, argument2 as ModelFrame)
            else -> (receiver as RenderNode).update(argument1 as TypeNode, argument2 as FlowUtils)
        }
    }

    override fun invoke(): Any? = when (switchId) {
        // `perform` returns Unit, so these ids make `invoke` yield Unit.
        0, 1, 2, 3, 4 -> perform()
        // Only the format and the metrics sink are replaced; source, options and target come from
        // the request itself.
        5 -> (receiver as LoadRequest).let { request ->
            request.build(request.source, request.options, argument1 as FormatSpec, request.target, argument2 as MetricsSink)
        }
        // Finds the Java generic supertype that matches the Kotlin supertype's classifier; only a
        // ClassSymbol classifier is accepted.
        6 -> {
            val classifier = (receiver as TypeRef).typeHead().classifier()
            if (classifier !is ClassSymbol) {
                throw ReflectionError("Supertype not a class: $classifier", 2)
            }
            val superClass = ReflectionUtils.toJavaClass(classifier)
                ?: throw ReflectionError("Unsupported superclass of ${argument1 as ReflectedType}: $classifier", 2)
            val owner = argument2 as ReflectedClass
            val jClass = owner.jClass
            val genericSuperclass: Type
            // A direct superclass match uses `genericSuperclass`, which keeps its type arguments.
            if (owner.jClass.superclass == superClass) {
                genericSuperclass = jClass.genericSuperclass
            } else {
                // `getInterfaces` and `getGenericInterfaces` share declaration order. For a class
                // implementing [A, B] with supertype B, the index is 1, which picks
                // `genericInterfaces[1]`.
                val index = jClass.interfaces.indexOf(superClass)
                if (index < 0) {
                    throw ReflectionError("No superclass of ${argument1 as ReflectedType} in Java reflection for $classifier", 2)
                }
                genericSuperclass = jClass.genericInterfaces[index]
            }
            genericSuperclass
        }
        7 -> {
            val parser = receiver as MessageParser
            val stream = argument1 as ByteArrayInputStream
            // The protocol's extension registry is passed so the parser can resolve extension
            // fields.
            val extensions = ((argument2 as ModuleComponents).configuration.protocol as ProtocolSettings).extensions
            (parser as BaseMessageParser).parseFrom(stream, extensions)
        }
        else -> cleanedCertificates()
    }
}
